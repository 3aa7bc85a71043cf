/*
 * Points the editor state at one item before it is edited. It looks up the item's param key and
 * titles in creditPanel and categories, clears edit fields and panel messages, and makes sure
 * creditPanel is loaded.
 */
package app.withdrawcash.coroutines

import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel

suspend fun WithdrawalSettingsViewModel.prepareEditor(itemId: Int, parentId: Int?, itemTitle: String) {
        val state = mutableState.value
        // Editor is already prepared for this item.
        if (state.editorItemId == itemId && state.editorMethod == parentId && state.editableFields.isNotBlank()) {
            // The reset is skipped here, but creditPanel may still be empty, so it is still
            // fetched.
            fetchEditorCountriesIfEmpty()
            return
        }
        val change = state.creditPanel.firstOrNull { it.id == itemId }
        // The key comes from the creditPanel entry with this id. Failing that, it comes from a
        // category whose methodId matches, and otherwise it is an empty string.
        val key = change?.paramKey
            ?: state.categories.firstOrNull { it.methodId == itemId }?.paramKey
            ?: ""
        val parent = state.categories.firstOrNull { it.id == parentId }
        val categoryTitle = parent?.title ?: itemTitle
        updateState {
            it.copy(
                editorItemId = itemId,
                editorMethod = parentId,
                editorCategoryTitle = categoryTitle,
                editorTitle = state.creditPanel.firstOrNull { field -> field.id == itemId }?.title.orEmpty(),
                editorParamKey = key,
                editFields = emptySet(),
                panelMessage = null,
                panelError = null
            )
        }
        fetchEditorCountriesIfEmpty()
    }
