/*
 * Each key passed to getDataList goes into pageLiveData, and switchMap then calls getData for it,
 * so dataLiveData observers follow the LiveData of the latest key.
 */
package com.dortavio.tdd.core.view.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import java.util.ArrayList
import kotlin.Result

/**
 * 分页加载数据的基础ViewModel, 设置分页关键字后通过getData()加载对应数据.
 */
abstract class BaseAndroidViewModel<BaseData,Data,Key> : ViewModel() {
    private val pageLiveData = MutableLiveData<Key>()

    val dataList = ArrayList<Data>()

    val dataLiveData: LiveData<Result<BaseData>> = pageLiveData.switchMap { key -> getData(key) }

    fun getDataList(page: Key) {
        // Setting value must happen on the main thread; a null key throws here.
        pageLiveData.value = page!!
    }

    /**
     * 获取数据.
     * @param page 分页关键字.
     */
    abstract fun getData(page: Key): LiveData<Result<BaseData>>
}
