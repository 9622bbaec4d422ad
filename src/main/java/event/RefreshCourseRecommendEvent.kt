package event

/**
 * 房间推荐课程列表已保存，列表重新加载
 */
class RefreshCourseRecommendEvent
