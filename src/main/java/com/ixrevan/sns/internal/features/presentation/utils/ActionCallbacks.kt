package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.features.domain.documents.PickedDocument

/** What a document field does: an empty one was tapped, one was deleted, a filled one tapped. */
class ActionCallbacks(
    val onEmptyFieldClicked: (Int) -> Unit,
    val onDeleteClicked: (Int) -> Unit,
    val onFilledFieldClicked: (PickedDocument) -> Unit,
)
