/*
 * Exposes keyword search to the UI by returning the repository's LiveData result for each call.
 */
package com.dortavio.tdd.kids.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.dortavio.tdd.kids.data.repository.KidsKeywordSearchRepository
import com.dortavio.tdd.model.kids.KidsContentSearchItem

import javax.inject.Inject

import kotlin.Result

/**
 * 功能：KidsKeywordSearchViewModel 负责孩子端关键字搜索逻辑。
 */
class KidsKeywordSearchViewModel @Inject constructor(
    private val repository: KidsKeywordSearchRepository
) : ViewModel() {

    /**
     * Each call returns the LiveData that the repository creates for that keyword.
     */
    fun searchContent(keyword: String): LiveData<Result<List<KidsContentSearchItem>>> {
        return repository.searchContent(keyword)
    }
}
