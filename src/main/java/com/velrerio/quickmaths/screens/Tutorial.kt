package com.velrerio.quickmaths.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velrerio.quickmaths.components.CalculationCard
import com.velrerio.quickmaths.components.CountdownIndicator
import com.velrerio.quickmaths.components.CustomButton
import com.velrerio.quickmaths.components.CustomCard
import com.velrerio.quickmaths.components.GameplayComponent
import com.velrerio.quickmaths.components.NumberCardLayout
import com.velrerio.quickmaths.data.DataStoreManager
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.model.TutorialViewModel
import com.velrerio.quickmaths.nav.NavigationItem
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme
import com.velrerio.quickmaths.util.Animation
import com.velrerio.quickmaths.util.SoundManager
import com.velrerio.quickmaths.util.Utility

/**
 * Draws the tutorial: a card with the current model text, a button that calls model.next() after a
 * click sound, and an animated demo area chosen by model.stage. Only stages 1 to 6 have demo
 * content, so any other stage leaves that area empty.
 */
@Composable
fun Tutorial(
    navigateTo: (String) -> Unit,
    appViewModel: AppViewModel,
    model: TutorialViewModel = viewModel()
) {
    // The system back gesture plays the pop sound and returns to the menu from any stage, without
    // changing helpClicked or tutorialViewed.
    BackHandler {
        appViewModel.playPop()
        navigateTo(NavigationItem.Menu.route)
    }
    // Stages 5 and 6 show DONE and every other stage shows NEXT; for example, stage 4 shows NEXT,
    // and once next() moves the stage to 5 the label reads DONE.
    val buttonText = if (model.stage == 5 || model.stage == 6) "DONE" else "NEXT"

    // Keying the effect on stage restarts it only when the stage changes. Navigation therefore
    // runs once when stage becomes 6 and is not repeated on later recompositions at stage 6.
    LaunchedEffect(model.stage) {
        if (model.stage == 6) {
            // The helpClicked flag picks the exit. When it is true, the user returns to the menu
            // and the flag is cleared after navigating. When it is false, the tutorial is marked
            // as viewed and the user goes to gameplay.
            if (appViewModel.helpClicked) {
                navigateTo(NavigationItem.Menu.route)
                appViewModel.helpClicked = false
            } else {
                appViewModel.tutorialViewed = true
                navigateTo(NavigationItem.Gameplay.route)
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CustomCard(
                Modifier.padding(horizontal = 16.dp),
                "Tutorial",
                MaterialTheme.colorScheme.background
            ) {
                Text(
                    text = model.text,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            CustomButton(
                text = buttonText,
                onClick = {
                    appViewModel.playClick()
                    model.next()
                },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        // The arrow appears only at stage 1, drawn at 270 degrees above the number cards. No enter
        // transition is given, so only its exit uses the shared horizontal animation.
        AnimatedVisibility(
            visible = model.stage == 1,
            exit = Animation.exitHorizontal
        ) {
            Arrow(
                modifier = Modifier.width(84.dp),
                angle = 270.0f
            )
        }

        // The content lambda reads the stage passed to it, not model.stage. During a transition,
        // the outgoing demo keeps drawing its own stage while the new one slides in.
        AnimatedContent(
            targetState = model.stage,
            transitionSpec = { Animation.enterHorizontal togetherWith Animation.exitHorizontal },
            label = "Tutorial Stages"
        ) { stage ->
            when (stage) {
                // At stage 1, the number cards sit at the bottom with no-op add and remove
                // callbacks, so only model.selectedNums decides which cards look selected.
                1 ->
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        NonClickable {
                            NumberCardLayout(
                                numbers = Utility.cardNumbers,
                                addNumber = { },
                                removeNumber = { },
                                selectedCards = model.selectedNums
                            )
                        }
                    }
                // Stages 2 and 4 build the same GameplayComponent. Any difference between them
                // comes only from the model's values at that stage. When num1 or num2 is null,
                // ?.value passes null.
                2 -> CustomCard(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                ) {
                    NonClickable {
                        GameplayComponent(
                            calculationNumbers = model.calculationNums,
                            numberClick = { },
                            operationClick = { },
                            back = { },
                            reset = { },
                            calculations = model.calculations,
                            currentNum1 = model.num1?.value,
                            currentOp = model.operation,
                            currentNum2 = model.num2?.value
                        )
                    }
                }
                // Stage 3 shows the single model.calculation in a card whose click does nothing.
                3 ->
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        NonClickable {
                            CalculationCard(
                                calculation = model.calculation,
                                onClick = { }
                            )
                        }
                    }
                // This matches the stage 2 branch, so what is shown depends only on the model's
                // calculation state at stage 4.
                4 -> CustomCard(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                ) {
                    NonClickable {
                        GameplayComponent(
                            calculationNumbers = model.calculationNums,
                            numberClick = { },
                            operationClick = { },
                            back = { },
                            reset = { },
                            calculations = model.calculations,
                            currentNum1 = model.num1?.value,
                            currentOp = model.operation,
                            currentNum2 = model.num2?.value
                        )
                    }
                }
                // Stages 5 and 6 share one branch, so the countdown stays on screen when the stage
                // reaches 6 and the LaunchedEffect navigates away. With max fixed at 15,
                // model.timeLeft is drawn against that scale.
                5, 6 ->
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        NonClickable {
                            CountdownIndicator(
                                countdown = model.timeLeft,
                                max = 15,
                                skip = { }
                            )
                        }
                    }
            }
        }
    }
}

// Covers the content with a box that swallows all pointer input.
@Composable
fun NonClickable(content: @Composable () -> Unit) {
    // Because the overlay is the later child, it is drawn above the content and receives touches
    // before the content does.
    Box(contentAlignment = Alignment.TopStart) {
        content()
        // matchParentSize sizes the overlay to the Box without changing how the Box is measured,
        // so the Box keeps the content's size. The Unit key means the empty handler is never
        // restarted.
        Box(Modifier.matchParentSize().pointerInput(Unit) { })
    }
}

/**
 * The preview opens straight at stage 4. It passes a no-op navigateTo, so no navigation happens.
 */
@Preview
@Composable
private fun Tutorial_Preview1() {
    val model: TutorialViewModel = viewModel()
    // The stage is set before the first composition, so AnimatedContent starts at stage 4 instead
    // of animating there from an earlier stage.
    model.stage = 4
    val context = LocalContext.current
    // The preview builds the AppViewModel by hand from the preview context, since Tutorial needs
    // it passed in as a parameter.
    val dataStoreManager = DataStoreManager(context)
    val soundManager = SoundManager(context)
    val appViewModel = AppViewModel(dataStoreManager, soundManager)

    QuickMathsTheme {
        Tutorial({}, appViewModel, model)
    }
}
