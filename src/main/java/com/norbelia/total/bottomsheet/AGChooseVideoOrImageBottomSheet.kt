/*
 * Shows a bottom sheet that lets the user pick an image or a video, or cancel. The class passes
 * its content lambda to the AGComposeBottomSheetDialog base, and that lambda renders
 * ChooseVideoOrImageUI. That composable stacks two AGSelectButton choices above a cancel button.
 * Each choice runs the caller's callback and then dismisses the sheet, while cancel only dismisses
 * it.
 */
package com.norbelia.total.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomSheetDialog

/**
 * Both callbacks default to empty lambdas, so a sheet built with no arguments still closes on
 * either choice but does nothing else.
 */
class AGChooseVideoOrImageBottomSheet(
    val onVideoClick: () -> Unit = {},
    val onImageClick: () -> Unit = {}
) : AGComposeBottomSheetDialog() {
    // The getter builds a new lambda on each read, but it always captures the callbacks passed to
    // the constructor.
    override val content: @Composable () -> Unit
        get() = {
            ChooseVideoOrImageUI(onVideoClick, onImageClick)
        }

    @Composable
    fun ChooseVideoOrImageUI(onVideoClick: () -> Unit, onImageClick: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // Arguments are positional (callback, label, background, text color), so the image
                // choice comes first with the primary color pair.
                AGSelectButton(
                    onImageClick,
                    stringResource(R.string.choose_image),
                    MaterialTheme.colors.primary,
                    MaterialTheme.colors.onPrimary
                )

                // The video choice sits below the image choice and uses the secondary color pair.
                AGSelectButton(
                    onVideoClick,
                    stringResource(R.string.choose_video),
                    MaterialTheme.colors.secondary,
                    MaterialTheme.colors.onSecondary
                )

                // Cancel calls dismiss without invoking either callback, so the caller gets no
                // signal from this path.
                Button(
                    onClick = {
                        dismiss()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Gray),
                    content = {
                        Text(
                            text = stringResource(id = R.string.cancel),
                            color = MaterialTheme.colors.onSurface
                        )
                    }
                )
            }
        }
    }

    // The container color is transparent so the rounded background drawn by the modifier shows
    // through, and the border uses that same color at 1dp along the same 12dp shape.
    @Composable
    fun AGSelectButton(
        onClick: () -> Unit,
        text: String,
        backgroundColor: Color,
        contentColor: Color
    ) {
        // The caller's callback runs before dismiss is requested, so it fires even though the
        // sheet closes right after.
        Button(
            onClick = {
                onClick.invoke()
                dismiss()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(backgroundColor, shape = RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = backgroundColor,
                    shape = RoundedCornerShape(12.dp)
                ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(12.dp)
        ) {
            // The theme's button typography is copied with only the weight changed to bold.
            Text(
                text = text,
                color = contentColor,
                style = MaterialTheme.typography.button.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
