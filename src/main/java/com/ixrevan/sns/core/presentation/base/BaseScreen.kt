package com.ixrevan.sns.core.presentation.base

/**
 * A screen of the verification flow, or a part of one that handles its clicks.
 */
interface BaseScreen
