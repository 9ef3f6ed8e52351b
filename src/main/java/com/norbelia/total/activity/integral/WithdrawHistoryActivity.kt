/*
 * Shows the user's withdrawal history as a paged list in Jetpack Compose. The activity reads pages
 * from the view model's paging flow. It shows an empty view while the list has no items and
 * otherwise one card per loaded record. The top bar's back button finishes the activity.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.collectAsLazyPagingItems
import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.ui.AGEmpty
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbelia.total.ui.compose.components.AGThemeCompose
import unnamed.CardModify

/**
 * With the class argument, Hilt generates the Hilt_WithdrawHistoryActivity base, which must be the
 * superclass for injection to take place.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class WithdrawHistoryActivity : Hilt_WithdrawHistoryActivity() {

    /**
     * The view model is created lazily on first access, is scoped to this activity, and survives
     * configuration changes, so paging state is kept on rotation.
     */
    val viewModel: AGWithdrawHistoryViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is styled before the content is set, so the first frame already uses it.
        StatusBarUtil.white(this)
        setContent {
            AGThemeCompose {
                this.WithDrawHistoryScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @Composable
    fun WithDrawHistoryScreen() {

        Scaffold(topBar = {
            TopAppBar(
                title = { withdrawHistoryTitle() },
                navigationIcon = {
                    IconButton(onClick = { finish() }) {
                        withdrawHistoryBackIcon()

                    }
                },
                colors = TopAppBarDefaults.smallTopAppBarColors(
                    containerColor = COLOR_WHITE,
                    titleContentColor = COLOR_WHITE
                )
            )
        }, backgroundColor = Color.White) { paddingValues ->
            val historyLazyItems = viewModel.historyPagingFlow.collectAsLazyPagingItems()
            // Paging reports zero items until the first page is loaded, so the empty view also
            // appears during the initial load. Recomposition swaps in the list once items arrive.
            if (historyLazyItems.itemCount == 0) {
                AGEmpty()
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(paddingValues)
                ) {
                    // Reading an index through the lazy paging items also signals Paging to fetch
                    // further pages as the user scrolls.
                    items(historyLazyItems.itemCount) { index ->
                        // Placeholders of not yet loaded pages are skipped
                        val data = historyLazyItems[index] ?: return@items
                        WithDrawItem(data)
                    }
                }
            }

        }

    }

    @Composable
    fun WithDrawItem(data: WithdrawHistory) {

        // Each history record is wrapped in its own card.
        CardModify {
            withDrawItemContent(data = data)
        }
    }
}
