/*
 * Animator listener for the category arrow: when a closing rotation ends it resets the arrow to 0
 * degrees, leaving opening rotations at rest.
 */
package com.ixvevex.app.viewmodel.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 箭头动画
 */
class TurnArrowListener(
        private val enable: Boolean,
        val model: ActivityWikiVModel
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        if (!enable) {
            model.viewIF.binding.ivArrow.rotation = 0f
        }
    }
}
