package com.norbelia.total.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.repository.AGWithdrawRepository

class WithdrawHistoryPagingSource(
    private val withdrawRepository: AGWithdrawRepository
) : PagingSource<Int, WithdrawHistory>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, WithdrawHistory> {
        return try {
            val currentPage = params.key ?: 1
            val response = withdrawRepository.list(currentPage)
            val list = response.data.list
            LoadResult.Page(
                data = list,
                prevKey = if (currentPage == 1) null else currentPage.minus(1),
                nextKey = if (response.data.has_more == 0) null else currentPage + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, WithdrawHistory>): Int? {
        // The page around the anchored item, not the item's position, is the page to load again.
        return state.anchorPosition?.let { state.closestPageToPosition(it) }
            ?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }
}
