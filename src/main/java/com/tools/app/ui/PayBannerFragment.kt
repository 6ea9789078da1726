/*
 * Plays a single-run Lottie animation taken from an asset folder chosen by index, then waits one
 * second and calls onFinished on the explicit listener or, when there is none, on the host
 * activity if it implements the interface. The animation is configured once in onViewCreated and
 * started again on every onResume.
 */
package com.tools.app.ui

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentPayBannerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * On restore, the system recreates the fragment through the no-argument constructor: index comes
 * back from the arguments, and with no listener the host activity is told.
 */
class PayBannerFragment(
    index: Int = 0,
    val listener: OnAnimationFinishedListener? = null,
) : Fragment() {
    interface OnAnimationFinishedListener {
        fun onFinished()
    }

    init {
        arguments = Bundle().apply { putInt("index", index) }
    }

    /**
     * Reads the value saved in init on every access; this throws if the arguments bundle has been
     * removed.
     */
    private val index get() = requireArguments().getInt("index")

    private lateinit var binding: FragmentPayBannerBinding
    private fun setupAnimation() {
        // For example, index 2 loads "pay_sdk_banner2/images" and "pay_sdk_banner2/data.json".
        val folder = "pay_sdk_banner$index"
        binding.lottieView.setImageAssetsFolder("$folder/images")
        binding.lottieView.setAnimation("$folder/data.json")
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires after each
        // playback.
        binding.lottieView.setRepeatCount(0)
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                (listener ?: activity as? OnAnimationFinishedListener)?.let {
                    // Runs in the fragment's lifecycleScope, so if the fragment is destroyed
                    // during the one-second delay, the coroutine is cancelled and onFinished is
                    // never called.
                    lifecycleScope.launch {
                        delay(1000L)
                        it.onFinished()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPayBannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume plays the animation from the start, so each finished playback schedules
        // another onFinished call.
        binding.lottieView.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAnimation()
    }

}
