/*
 * Lays out the calculator keypad as three rows that all span the same width: extra numbers plus
 * backspace and reset, the first six numbers, and the four operators plus equals. Every slot gets
 * weight 1, so each row divides its width evenly. The caller owns all state and only receives
 * events through the callbacks. The preview renders it in the app theme with eight numbers.
 */
package com.velrerio.quickmaths.components

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.R
import com.velrerio.quickmaths.model.CalculationNumber
import com.velrerio.quickmaths.model.Operation
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme

@Composable
fun Controls(
  nums: Array<CalculationNumber>,
  operationClick: (Operation?) -> Unit,
  numberClick: (CalculationNumber) -> Unit,
  back: () -> Unit,
  reset: () -> Unit
) {
  Column(
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.End
  ) {
    Row(
      modifier= Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // Numbers past the sixth go in the top row, capped at indices 6 to 9, so at most four show;
      // for example, with 8 numbers, index is 7 and slice(6..7) gives two cards.
      if (nums.size > 6) {
        val index = minOf(nums.lastIndex, 9)
        Log.d("ControlsTest", "index: $index")
        nums.slice(6..index).forEach {
          // A used number leaves a bordered empty square the size of a card, so the remaining
          // cards don't shift.
          if (it.isAvailable()) {
            NumberCard(it, Modifier.weight(1f), color = MaterialTheme.colorScheme.secondary, onClick = numberClick)
          } else {
            Box(
              modifier = Modifier
                .weight(1f)
                .aspectRatio(1f)
                .border(2.dp, MaterialTheme.colorScheme.secondary, RoundedCornerShape(10.dp))
            )
          }
        }
      }
      // Fill the unused number slots so the icon buttons keep their position
      val emptySlots = if (nums.size < 10) 10 - nums.size else 0
      // Spacers make the top row hold six weighted items like the row below. With 8 numbers that
      // is 2 cards, 2 spacers and 2 icon buttons, so the buttons line up with the last two number
      // cards.
      for (i in 0 until emptySlots) {
        Box(modifier = Modifier.weight(1f))
      }
      CustomIconButton(
        click = back,
        icon = R.drawable.backspace,
        modifier = Modifier.weight(1f)
      )
      CustomIconButton(
        click = reset,
        icon = R.drawable.reset,
        modifier = Modifier.weight(1f)
      )
    }
    Row(
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // Slicing 0..5 needs at least six numbers, since Kotlin's slice throws
      // IndexOutOfBoundsException for indices past the end.
      nums.slice(0..5).forEach {
        if (it.isAvailable()) {
          NumberCard(it, Modifier.weight(1f), color = MaterialTheme.colorScheme.secondary, onClick = numberClick)
        } else {
          Box(
            modifier = Modifier
              .weight(1f)
              .aspectRatio(1f)
              .border(2.dp, MaterialTheme.colorScheme.secondary, RoundedCornerShape(10.dp))
          )
        }
      }
    }
    Row(
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      ControlButton(operationClick, Operation.Divide, Modifier.weight(1f))
      ControlButton(operationClick, Operation.Multiply, Modifier.weight(1f))
      ControlButton(operationClick, Operation.Subtract, Modifier.weight(1f))
      ControlButton(operationClick, Operation.Add, Modifier.weight(1f))
      // Equals is sent as a null Operation, so operationClick must treat null as the request to
      // evaluate.
      ControlButton(operationClick, null, label = "=", modifier = Modifier.weight(1f))
    }
  }
}

@Preview(device="spec:width=1920px,height=1200px,dpi=192", showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun Controls_Preview() {
  // Eight numbers exercise the top row with two extra cards and two spacers.
  val numbers = arrayOf(
    CalculationNumber(0, 10),
    CalculationNumber(2, 9),
    CalculationNumber(3, 2),
    CalculationNumber(4, 25),
    CalculationNumber(5, 50),
    CalculationNumber(6, 100),
    CalculationNumber(7, 2000),
    CalculationNumber(8, 19)
  )
  QuickMathsTheme {
    Controls(numbers, {}, {}, {}, {})
  }
}
