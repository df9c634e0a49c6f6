/*
 * Stateless function object that hands each fragment transaction to
 * ContextUtilsKt.setSlideAnimation; the scan screen passes it when opening the score screen.
 */
package com.dorvalia.golden.ui.scan

import android.support.v4.app.FragmentTransaction

import com.dorvalia.golden.clicks.ContextUtilsKt

internal object FragmentCommitAction : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        ContextUtilsKt.setSlideAnimation(transaction)
    }
}
