@file:JvmName("PaginationUi")

/*
 * Renders full-size pager items whose background follows a ContentState and cross-fades when that
 * state changes. renderPagerItem paints the theme background, draws renderPagerBar behind its
 * content and passes per-item options down through a composition local. renderPagerHost watches
 * the lifecycle and reports the standard state to the selection listener while started, and null
 * otherwise.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.theme.ImageBottomPadding
import app.ui.theme.ImageOffset

/**
 * Outside any renderPagerItem, readers get this default with both flags false.
 */
val LocalPagerItemOptions = staticCompositionLocalOf { PagerItemOptions(false, false) }

/**
 * Null by default, so a host with no provider reports to no one.
 */
val LocalSelectionListener = staticCompositionLocalOf<SelectionListener?> { null }

/**
 * Draws the background for [state]; when the state changes, the new one fades in over the previous one.
 */
@Composable
fun renderPagerBar(
  state: ContentState,
  colorScheme: ColorScheme,
) {
  // Kept apart from the parameter so the effect below still knows the old state when a new one
  // arrives.
  var contentState by remember { mutableStateOf(state) }

  // State shown before the last change, drawn underneath while the new one fades in.
  var transitionFrom by remember { mutableStateOf<ContentState?>(null) }
  val transitionProgress = remember { Animatable(1f) }

  // Restarts on each new state and cancels a running fade: if C arrives while B fades in over A, B
  // becomes the underlay and the 300 ms fade restarts from 0.
  LaunchedEffect(state) {
    // Equal on first composition, so the initial state appears at once with progress already at 1.
    if (state != contentState) {
      transitionFrom = contentState
      transitionProgress.snapTo(0f)
      contentState = state

      transitionProgress.animateTo(
        1f, tween(durationMillis = 300, easing = LinearEasing))
      transitionFrom = null
    }
  }

  // Drawn first so the incoming state, emitted next into the enclosing layout, sits on top of it.
  transitionFrom?.let { previous ->
    renderPagerContent(state = previous, colorScheme = colorScheme)
  }

  renderPagerContent(
    state = contentState,
    colorScheme = colorScheme,
    modifier = if (transitionFrom != null) {
      // Reading the value here recomposes on every animation frame as alpha rises from 0 to 1.
      Modifier.alpha(transitionProgress.value)
    } else {
      Modifier
    },
  )
}

@Composable
fun renderPagerContent(
  state: ContentState,
  colorScheme: ColorScheme,
  modifier: Modifier = Modifier,
) {
  // Chooses by declaration position, so reordering ContentState's entries changes which drawing
  // each state gets.
  when (state.ordinal) {
    // ContentState.Standard
    0 -> renderArrowButton(imageRes = 2131230853, colorScheme = colorScheme, modifier = modifier)
    1 -> renderPageHeader(colorScheme = colorScheme, modifier = modifier)
    2 -> renderArrowButton(imageRes = 2131230855, colorScheme = colorScheme, modifier = modifier)
    else -> throw NoWhenBranchMatchedException()
  }
}

/**
 * Fills the area with the drawable [imageRes], or with a plain background when it is 0.
 */
@Composable
fun renderArrowButton(
  imageRes: Int,
  colorScheme: ColorScheme,
  modifier: Modifier,
) {
  // A resource id of 0 means no image, leaving just the scheme's background color.
  if (imageRes != 0) {
    Image(
      painter = painterResource(imageRes),
      contentDescription = null,
      modifier = modifier.fillMaxSize(),
      contentScale = ContentScale.Crop,
    )
  } else {
    Box(
      modifier = modifier
        .fillMaxSize()
        .background(colorScheme.background)
        .drawBehind { drawRect(colorScheme.background) },
    )
  }
}

/**
 * Fills the area with the background color and a bottom-aligned, offset image.
 */
@Composable
fun renderPageHeader(
  colorScheme: ColorScheme,
  modifier: Modifier,
) {
  // Converted with the current density because graphicsLayer translation is in pixels.
  val offsetPx = with(LocalDensity.current) { ImageOffset.toPx() }

  Box(
    modifier = modifier
      .fillMaxSize()
      .background(colorScheme.background),
  ) {
    // Bottom-aligned above ImageBottomPadding, then shifted by offsetPx at draw time without
    // moving its layout bounds.
    Image(
      painter = painterResource(2131230853),
      contentDescription = null,
      modifier = Modifier
        .fillMaxSize()
        .padding(bottom = ImageBottomPadding)
        .graphicsLayer { translationY = offsetPx },
      alignment = Alignment.BottomCenter,
      contentScale = ContentScale.Crop,
    )
  }
}

/**
 * Full-size container that draws the background for [state] behind [content].
 */
@Composable
fun renderPagerItem(
  modifier: Modifier = Modifier,
  state: ContentState = ContentState.Standard,
  visible: Boolean = true,
  content: @Composable () -> Unit,
) {
  val colorScheme = MaterialTheme.colorScheme
  Box(
    modifier = modifier
      .fillMaxSize()
      .background(colorScheme.background),
  ) {
    renderPagerBar(state, colorScheme)
    // Marks descendants as inside a pager item and passes visible as the second flag.
    CompositionLocalProvider(LocalPagerItemOptions provides PagerItemOptions(true, visible)) {
      // Hidden content leaves composition entirely, so any state it remembered is lost.
      if (visible) content()
    }
  }
}

/**
 * Reports the standard state to the current [SelectionListener] while the lifecycle is started.
 */
@Composable
fun renderPagerHost() {
  val listener = LocalSelectionListener.current
  val lifecycleOwner = LocalLifecycleOwner.current

  // When the listener or owner changes, the old result is disposed first, sending null to the old
  // listener.
  DisposableEffect(listener, lifecycleOwner, ContentState.Standard) {
    val observer = LifecycleEventObserver { _, event ->
      when (event) {
        // Only start and stop matter; during ON_STOP the state has already fallen to CREATED, so
        // the update sends null.
        Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP ->
          updateVisibleForFragment(listener, lifecycleOwner)
        else -> Unit
      }
    }
    // Adding the observer replays events up to the current state, so an already started owner
    // reports at once.
    lifecycleOwner.lifecycle.addObserver(observer)
    LifecycleObserverDisposable(lifecycleOwner, observer, listener)
  }
}

/**
 * Passes the standard state to [visibleListener] if the lifecycle is at least started, else null.
 */
fun updateVisibleForFragment(
  visibleListener: SelectionListener?,
  lifecycleOwner: LifecycleOwner,
) {
  val started = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
  visibleListener?.onSelected(if (started) ContentState.Standard else null)
}
