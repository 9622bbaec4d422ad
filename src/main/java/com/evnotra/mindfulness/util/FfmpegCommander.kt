/*
 * Builds ffmpeg argument lists for three jobs: encoding numbered screenshots into an H.264 video,
 * copying a video's audio stream into its own file, and joining two videos into one. Each list
 * goes to RxFFmpeg, and its progress Flowable is returned to the caller.
 */
package com.evnotra.mindfulness.util

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegProgress
import java.io.File
import io.reactivex.Flowable

object FfmpegCommander {

    /**
     * 创建视频
     */
    fun createVideoFromScreenshots(
        framerate: Int,
        extractPngsDirectory: String?,
        extraName: String,
        output: String,
    ): Flowable<RxFFmpegProgress> {
        val commands = RxFFmpegCommandList()
            .append("-framerate")//帧速率 1 的话 1秒 一张
            .append("${framerate}")
            .append("-f")
            .append("image2")
            .append("-i")//输入文件
            .append("${File(extractPngsDirectory)}${File.separator}screenshot_%d.${extraName}")
            .append("-c:v")//使用的视频编解码器【视频解码器字段主要包含libx264】
            .append("libx264")//libx264是H264标准的一种编码库
            .append("-r")//输出帧率
            .append("${framerate}")
            .append("-pix_fmt")//指定像素格式为yuv420p【色彩空间字段为yuv420p】
            .append("yuv420p")
            .append("-vf")//分辨率，宽高取偶数
            .append("scale=trunc(iw/2)*2:trunc(ih/2)*2")
            .append(output)
            .build()

        return runCommand(commands)
    }

    /**
     *    分离视频的音频
     */
    fun extractAudio(input: String, output: String): Flowable<RxFFmpegProgress> {
        val commands = RxFFmpegCommandList()
            .clearCommands()
            .append("ffmpeg")
            .append("-i")
            .append(input)
            .append("-acodec")
            .append("copy")
            .append("-vn")
            .append(output)
            .build()

        return runCommand(commands)
    }

    /**
     * 拼接视频
     */
    fun concatVideos(
        videoFilePath: String,
        videoEndFilePath: String,
        outputPath: String,
        outputName: String,
        width: Int,
        height: Int,
    ): Flowable<RxFFmpegProgress> {
        val targetFile = "$outputPath${File.separator}$outputName"

        val commands = RxFFmpegCommandList()
            .clearCommands()
            .append("ffmpeg")
            .append("-i")//视频1
            .append(videoFilePath)
            .append("-i")
            .append(videoEndFilePath)//视频2
            .append("-f")//底图属性
            .append("lavfi")
            .append("-i")
            .append("color=0x1D1D1D")
            .append("-filter_complex")//filter_complex模式是一个语音的查询，输入和输出都可以使用[]来进行标记。而-vf和-af只能是一个输出一个输入
            .append("[0:v]scale=iw:-1[v0];[1:v]scale=iw:-1,pad=${width}:${height}:(${width}-iw)/2:(${height}-ih)/2:0x1D1D1D[v1];[v0][v1]concat=n=2:v=1:a=0[v]")
            .append("-vcodec")
            .append("libx264")
            .append("-map")
            .append("[v]")
            .append(targetFile)
            .build()

        return runCommand(commands)
    }

    private fun runCommand(commands: Array<String>): Flowable<RxFFmpegProgress> {
        return RxFFmpegInvoke.getInstance()
            .runCommandRxJava(commands)
    }

}
