/*
 * Shows the characters as a horizontal grid and saves the child's pick through
 * KidsCharacterViewModel. initView reads an optional starting id, sets up the list and its click
 * handling, registers the observers and starts both loads. characterState decides the list
 * contents and the page state, userChildInfo supplies the current selection, and updateResult
 * settles a save request. selectedCharacterId is the shared selection: it comes from the intent,
 * is replaced by the loaded user info, and changes after a click only once the update succeeds.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsCharacterSelectBinding
import com.dortavio.tdd.kids.presentation.event.KidsEvent
import com.dortavio.tdd.kids.presentation.event.KidsEventBus
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectEmpty
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectError
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectLoading
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectSuccess
import com.dortavio.tdd.kids.presentation.viewmodel.KidsCharacterViewModel
import com.dortavio.tdd.kids.ui.adapter.CharacterAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KidsCharacterSelectActivity : Hilt_KidsCharacterSelectActivity() {

    private lateinit var binding: ActivityKidsCharacterSelectBinding

    private val viewModel: KidsCharacterViewModel by viewModels()
    private lateinit var characterAdapter: CharacterAdapter
    /**
     * The last confirmed selection; null means none is known, so a click on any character sends an
     * update.
     */
    private var selectedCharacterId: Long? = null
    /**
     * Holds the id sent in an update until its result arrives; both outcomes clear it, and only
     * success copies it into selectedCharacterId.
     */
    private var pendingUpdateCharacterId: Long? = null

    companion object {
        private const val TAG = "KidsCharacterSelect"
        private const val EXTRA_CHARACTER_ID = "extra_character_id"

        /**
         * When characterId is null no extra is written, which initView then reads as -1 and turns
         * back into null.
         */
        fun actionStart(context: Context, characterId: Long? = null) {
            val intent = Intent(context, KidsCharacterSelectActivity::class.java)
            characterId?.let {
                intent.putExtra(EXTRA_CHARACTER_ID, it)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityKidsCharacterSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        val characterId = intent.getLongExtra(EXTRA_CHARACTER_ID, -1L)
        // -1L marks an absent extra, so an explicit -1L passed to actionStart is also treated as
        // no selection.
        selectedCharacterId = if (characterId == -1L) null else characterId

        binding.titleBar.setOnBackClickListener { finish() }

        val recyclerView = binding.recyclerView
        // Removes decorations one at a time from index 0 until none remain on the list.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        // With HORIZONTAL orientation the span count of 2 means two rows, and the list scrolls
        // sideways column by column.
        recyclerView.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)

        // 初始化 Adapter
        characterAdapter = CharacterAdapter()
        characterAdapter.setOnItemClickListener { character, position ->
            TddLogger.d(TAG, "Selected character: ${character.name} at position $position")
            // Characters without an id cannot be selected, so clicking one does nothing.
            character.id?.let { id ->
                val characterId = id.toLong()
                val currentCharacterId = selectedCharacterId
                // Re-clicking the confirmed character returns early, so no request is sent;
                // updateCharacter makes the same check again.
                if (currentCharacterId != null && characterId == currentCharacterId) {
                    TddLogger.d(TAG, "Character unchanged, skip update request: characterId=$characterId")
                    return@setOnItemClickListener
                }
                updateCharacter(characterId)
            }
        }

        binding.recyclerView.adapter = characterAdapter

        // The list observer is registered before loading; loadUserInfo both starts the fetch and
        // adds its own observer.
        observeCharacterState()
        loadUserInfo()
        loadCharacters()
        observeUpdateResult()
    }

    /**
     * 加载用户信息（获取当前选中的角色ID）
     */
    private fun loadUserInfo() {
        viewModel.fetchUserChildInfo()
        viewModel.userChildInfo.observe(this) { userInfo ->
            userInfo?.let {
                TddLogger.d(TAG, "User info loaded: $it")
                // Overwrites any id taken from the intent; if the loaded characterId is null, no
                // highlight is set here.
                selectedCharacterId = it.characterId
                // 在 Adapter 中设置选中的角色 ID
                selectedCharacterId?.let { characterId ->
                    characterAdapter.setSelectedByCharacterId(characterId)
                }
            } ?: run {
                // A null user info keeps the previous selection and only logs a warning.
                TddLogger.w(TAG, "Failed to load user info")
            }
        }
    }

    /**
     * Public because the network-error and load-error states reuse it as their retry action.
     */
    fun loadCharacters() {
        // 调用 ViewModel 的加载方法，真正触发数据请求
        viewModel.loadCharacterList()
    }

    /**
     * 观察角色状态变化
     */
    private fun observeCharacterState() {
        // Each branch renders one page state; only Success fills the list, and every other
        // non-loading branch clears it.
        viewModel.characterState.observe(this) { state ->
            when (state) {
                is KidsCharacterSelectLoading -> {
                    renderPageState(PageLceState.Loading)
                }

                is KidsCharacterSelectSuccess -> {
                    // 加载成功，更新列表
                    characterAdapter.updateData(state.list)
                    // 设置选中的角色 ID
                    selectedCharacterId?.let { characterId ->
                        characterAdapter.setSelectedByCharacterId(characterId)
                    }
                    TddLogger.d(TAG, "Loaded ${state.list.size} characters")
                    renderPageState(PageLceState.Content)
                }

                is KidsCharacterSelectEmpty -> {
                    // 列表为空
                    characterAdapter.updateData(emptyList())
                    TddLogger.w(TAG, "Character list is empty")
                    renderPageState(
                        PageLceState.Empty(
                            tip = getString(R.string.kids_character_empty_tip),
                        )
                    )
                }

                is KidsCharacterSelectNetworkError -> {
                    characterAdapter.updateData(emptyList())
                    TddLogger.w(TAG, "Character list network error: ${state.message}")
                    renderPageState(
                        PageLceState.BadNetwork {
                            loadCharacters()
                        }
                    )
                }

                is KidsCharacterSelectError -> {
                    characterAdapter.updateData(emptyList())
                    TddLogger.e(TAG, "Character list load error: ${state.message}")
                    renderPageState(
                        PageLceState.LoadError(
                            tip = state.message.takeIf { it.isNotBlank() } ?: getString(com.dortavio.tdd.core.ui.R.string.failed_load_data),
                            onRetry = { loadCharacters() }
                        )
                    )
                }
            }
        }
    }

    /**
     * 更新角色
     * 调用 ViewModel 发起更新请求
     */
    private fun updateCharacter(characterId: Long) {
        // With 3 selected, clicking 5 records 5 as pending and sends the request, while clicking 3
        // is only logged; with nothing selected, every click is sent.
        if (selectedCharacterId == null || characterId != selectedCharacterId) {
            pendingUpdateCharacterId = characterId
            viewModel.updateUserChild(characterId)
            return
        }
        TddLogger.d(TAG, "updateCharacter ignored: characterId=$characterId already selected")
    }

    /**
     * 观察更新结果
     */
    private fun observeUpdateResult() {
        viewModel.updateResult.observe(this) { result ->
            result.onSuccess {
                // If no request is pending, for example when a stored result is delivered again to
                // a new observer, the current selection is kept.
                selectedCharacterId = pendingUpdateCharacterId ?: selectedCharacterId
                pendingUpdateCharacterId = null
                ToastUtils.show("角色更新成功")
                // Tells other screens through KidsEventBus that the avatar changed.
                KidsEventBus.emit(KidsEvent.AvatarUpdated)
            }

            // On failure the pending id is dropped, and the adapter is pointed back at the last
            // confirmed id, if there is one.
            result.onFailure { error ->
                pendingUpdateCharacterId = null
                // 恢复 Adapter 的选中状态
                selectedCharacterId?.let { characterId ->
                    characterAdapter.setSelectedByCharacterId(characterId)
                }
                TddLogger.e(TAG, "Update character error: ${error.message}", error)
                ToastUtils.show("更新失败：${error.message}")
            }
        }
    }

    /**
     * Returning true makes the bad-network page use the transparent background.
     */
    override fun shouldUseTransparentBadNetworkBackground(): Boolean {
        return true
    }
}
