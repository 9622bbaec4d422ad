package event

import com.evnotra.mindfulness.ui.together.entity.TrendsEntity

/**
 * 发布或编辑了帖子：列表插入或替换该帖
 */
class TransferTrendsEvent(val isEdit: Boolean, val trends: TrendsEntity)
