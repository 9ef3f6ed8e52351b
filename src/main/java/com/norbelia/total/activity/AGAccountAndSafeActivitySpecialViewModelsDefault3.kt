package com.norbelia.total.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class AGAccountAndSafeActivitySpecialViewModelsDefault3(private val extrasProducer: (() -> CreationExtras?)?,private val activity:ComponentActivity):Function0<CreationExtras>{
    override fun invoke(): CreationExtras {
        val function: (() -> CreationExtras?)? = extrasProducer
        // A missing producer, or one that returns null, falls back to the activity's default
        // creation extras.
        return function?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
