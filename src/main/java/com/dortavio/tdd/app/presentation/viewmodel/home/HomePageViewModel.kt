/*
 * Home screen view model that exposes the home UI state from the observe use case and drives
 * loading through the initialize and refresh use cases. Each refresh first waits for the latest
 * initialize job, so a refresh never runs ahead of initialization. A network collector asks for a
 * refresh when connectivity comes back, and a state collector reports once how long the first
 * screen took after initialization began. Separately, a start-screen request fills a state flow
 * with the top banner image URL.
 */
package com.dortavio.tdd.app.presentation.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.app.data.model.home.FavoriteTopItem
import com.dortavio.tdd.app.data.model.home.HotRecommendItem
import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshTrigger
import com.dortavio.tdd.app.presentation.monitor.home.HomeNetworkMonitor
import com.dortavio.tdd.app.presentation.state.home.HomeUiState
import com.dortavio.tdd.app.presentation.telemetry.home.HomeTelemetryReporter
import com.dortavio.tdd.app.presentation.usecase.home.InitializeEnterpriseHomeUseCase
import com.dortavio.tdd.app.presentation.usecase.home.ObserveEnterpriseHomeStateUseCase
import com.dortavio.tdd.app.presentation.usecase.home.RefreshEnterpriseHomeUseCase
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.home.CarouselItem
import com.dortavio.tdd.model.home.StartScreenConfigData
import com.dortavio.tdd.network.service.MainService

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HomePageViewModel @Inject constructor(
    observeEnterpriseHomeStateUseCase: ObserveEnterpriseHomeStateUseCase,
    private val initializeEnterpriseHomeUseCase: InitializeEnterpriseHomeUseCase,
    private val refreshEnterpriseHomeUseCase: RefreshEnterpriseHomeUseCase,
    private val homeNetworkMonitor: HomeNetworkMonitor,
    private val telemetryReporter: HomeTelemetryReporter,
    private val mainService: MainService
) : ViewModel() {

    companion object {
        private const val TAG = "HomePageViewModel"
    }

    /**
     * Replaced on every initialize call, so refreshes wait only for the most recent
     * initialization.
     */
    private var initializeEnterpriseHomeJob: Job? = null

    /**
     * Banner 列表数据。
     */
    val bannerList: ArrayList<CarouselItem> = arrayListOf()

    /**
     * 我最喜爱列表数据。
     */
    val favoriteTop3List: ArrayList<FavoriteTopItem> = arrayListOf()

    /**
     * 热门数据列表。
     */
    val hotRecommendList: ArrayList<HotRecommendItem> = arrayListOf()

    val homeUiState: StateFlow<HomeUiState> = observeEnterpriseHomeStateUseCase()

    /**
     * Seeded with the current status so that a first emission equal to it does not count as a
     * recovery.
     */
    private var wasOnline: Boolean = homeNetworkMonitor.isCurrentlyOnline()
    /**
     * Stays null until initializeEnterpriseHome runs, so states emitted before that are not timed.
     */
    private var firstScreenStartAtMs: Long? = null
    private var firstScreenReported = false
    
    private val _topBannerImageUrl = MutableStateFlow<String?>(null)
    val topBannerImageUrl: StateFlow<String?> = _topBannerImageUrl.asStateFlow()

    /**
     * Runs after the property initializers above, so homeUiState and wasOnline already hold values
     * when the collectors start.
     */
    init {
        observeNetworkRecovery()
        observeFirstScreenReady()
    }

    fun initializeEnterpriseHome() {
        // Only the first call records the start time, so initializing again does not reset the
        // first-screen measurement.
        if (firstScreenStartAtMs == null) {
            firstScreenStartAtMs = System.currentTimeMillis()
        }
        initializeEnterpriseHomeJob = viewModelScope.launch {
            initializeEnterpriseHomeUseCase()
        }
    }

    fun refreshEnterpriseHome(trigger: HomeRefreshTrigger, force: Boolean = false) {
        viewModelScope.launch {
            // Returns at once if no initialization was started or it has already finished.
            initializeEnterpriseHomeJob?.join()
            refreshEnterpriseHomeUseCase(trigger, force)
        }
    }
    
    /**
     * 加载顶部 Banner 背景图片
     */
    fun loadTopBannerImage() {
        // A missing or blank image yields an empty string rather than null, so collectors can tell
        // a finished request from the initial null.
        viewModelScope.http(request = {
            mainService.getStartScreenBackgroundImage(configImageTypeEnum = "PARENT_PAGE")
        }, response = { response: ApiResponse<StartScreenConfigData> ->
            val imageUrl = response.data?.image?.trim() ?: ""
            TddLogger.d(TAG, "loadTopBannerImage success, imageUrl: $imageUrl")
            _topBannerImageUrl.value = imageUrl
        }, error = { ex ->
            TddLogger.e(TAG, "loadTopBannerImage error: ${ex.message}", ex)
            // 失败时不更新图片，保留默认背景
        })
    }

    private fun observeNetworkRecovery() {
        viewModelScope.launch {
            // For example, if it starts offline and then emits true, a NETWORK_RECOVERY refresh is
            // launched and wasOnline becomes true.
            homeNetworkMonitor.isOnline().collect { online ->
                // 网络从离线恢复在线
                if (online && !wasOnline) {
                    refreshEnterpriseHome(trigger = HomeRefreshTrigger.NETWORK_RECOVERY)
                }
                wasOnline = online
            }
        }
    }

    private fun observeFirstScreenReady() {
        viewModelScope.launch {
            homeUiState.collect { state ->
                if (firstScreenReported) return@collect
                // A state that arrives before initialization is skipped but does not set the
                // reported flag, so a later state can still be measured.
                val startAt = firstScreenStartAtMs ?: return@collect
                // Only the first state after ColdLoading is reported, whether it shows content,
                // offline or an error.
                if (state is HomeUiState.ColdLoading) return@collect

                val duration = System.currentTimeMillis() - startAt
                telemetryReporter.onFirstScreenReady(durationMs = duration, finalState = state.toMetricName())
                // The collector keeps running after this point but returns early, so the metric is
                // sent at most once per view model.
                firstScreenReported = true
            }
        }
    }

    /**
     * The when has no else branch, so any new HomeUiState type needs its own name here for this
     * code to compile.
     */
    private fun HomeUiState.toMetricName(): String {
        return when (this) {
            is HomeUiState.ColdLoading -> "ColdLoading"
            is HomeUiState.ContentFresh -> "ContentFresh"
            is HomeUiState.ContentStale -> "ContentStale"
            is HomeUiState.OfflineNoCache -> "OfflineNoCache"
            is HomeUiState.FatalError -> "FatalError"
        }
    }
}
