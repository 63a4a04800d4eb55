/*
 * Draws a horizontal bar whose filled width is progress percent of the view width, painted with a
 * left-to-right gradient. Setting progress calls invalidate, and each following onDraw reports the
 * current value to the optional listener.
 */
package com.obvadex.ecloud.view.network.networkupgrade

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * 进度条自定义view
 * */
class ProgressView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val progressPaint = Paint()
    // 进度条进度
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate() // 重新绘制进度条
        }

    // 监听进度条进度改变
    private var onProgressChangeListener:((Float)->Unit)?=null

    fun setOnProgressChangeListener(listener: ((Float) -> Unit)?) {
        // Passing null removes the listener.
        onProgressChangeListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 定义渐变色
        val startColor = Color.parseColor("#80CDE4FB")
        val endColor = Color.parseColor("#CDE4FB")

        // 创建渐变着色器
        val shader = LinearGradient(
            0f, 0f, width * progress/100f, 0f,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )

        // 设置画笔使用渐变着色器
        progressPaint.shader = shader

        // 绘制渐变色的进度条
        val progressRect = RectF(0f, 0f, width * progress / 100f, height.toFloat())
        // With width 400 and progress 25 the bar fills 0 to 100 px, the same end as the gradient,
        // so the full color range always spans just the filled part.
        canvas.drawRect(progressRect, progressPaint)
        // Fires on every redraw, including ones not caused by a progress change.
        onProgressChangeListener?.invoke(progress)
    }

}
