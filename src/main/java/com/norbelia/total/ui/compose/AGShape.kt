package com.norbelia.total.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Corner shapes of the app's MaterialTheme: buttons and text fields (small) are slightly rounded,
 * cards and dialogs (medium) more, sheets (large) most.
 */
val AGShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp)
)
