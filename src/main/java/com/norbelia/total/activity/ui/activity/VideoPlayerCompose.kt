/*
 * Plays one video URI in Compose with an ExoPlayer built once and remembered. AndroidView wraps it
 * in a PlayerView and loads the URI in its update block. A DisposableEffect registers a lifecycle
 * observer that pauses playback on pause and resumes it on resume, then removes that observer and
 * releases the player when it is disposed.
 */
package com.norbelia.total.activity.ui.activity

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

@Composable
fun VideoPlayerCompose(
    modifier: Modifier,
    videoUri: Uri,
) {
    val mContext = LocalContext.current
    val mLifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one player across recompositions, so the observer, the PlayerView and
    // onDispose all act on the same instance.
    val exoPlayer = remember {
        SimpleExoPlayer.Builder(mContext).build()
    }
    val lifecycleObserver = rememberUpdatedState(createLifecycleObserver(exoPlayer))
    // Keyed only on the lifecycle owner, so registration is not repeated on each recomposition.
    DisposableEffect(mLifecycleOwner) {
        val lifecycle = mLifecycleOwner.lifecycle
        // The observer registered here is the one removed, even after recompositions.
        val observer = lifecycleObserver.value
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            // Release comes after removing the observer, so no pause or resume callback reaches
            // the freed player.
            exoPlayer.release()
        }
    }
    // factory builds the view once, while each run of update sets the media item, prepares it and
    // starts playback.
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                player = exoPlayer
            }
        },
        modifier = modifier,

        update = {
            val mediaItem = MediaItem.fromUri(videoUri)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        })

}


// Pauses playback when the lifecycle pauses and resumes it on resume
@Composable
fun createLifecycleObserver(
    exoPlayer: SimpleExoPlayer,
): LifecycleObserver {
    return rememberUpdatedState(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            exoPlayer.playWhenReady = false
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            exoPlayer.playWhenReady = true
        }
    }).value
}
