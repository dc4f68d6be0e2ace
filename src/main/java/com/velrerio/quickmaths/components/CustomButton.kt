/*
 * Draws a full-width, rounded Material 3 button with a centred, upper-cased label, plus two
 * previews of its enabled and disabled looks. Callers pick the colours, text style and label
 * padding, and the button adds fillMaxWidth after the caller's modifier.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.velrerio.quickmaths.ui.theme.QuickMathsTheme
import com.velrerio.quickmaths.ui.theme.button

import java.util.Locale

@Composable
fun CustomButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  color: Color = MaterialTheme.colorScheme.primary,
  textColor: Color = MaterialTheme.colorScheme.onPrimary,
  textStyle: TextStyle = MaterialTheme.typography.button,
  textPadding: Dp = 8.dp,
) {
  val shape = RoundedCornerShape(10.dp)
  // Only the container colour is set, so the disabled container keeps the Material default
  // colours.
  val colors = ButtonDefaults.buttonColors(
    containerColor = color
  )
  Button(
    modifier = modifier.fillMaxWidth(),
    onClick = onClick,
    enabled = enabled,
    shape = shape,
    colors = colors
  ) {
    Text(
      text = text.uppercase(Locale.ROOT),
      modifier = Modifier.padding(vertical = textPadding),
      // Disabled buttons fall back to the theme's onSurface colour
      color = if (enabled) textColor else MaterialTheme.colorScheme.onSurface,
      textAlign = TextAlign.Center,
      style = textStyle
    )
  }
}

@Preview(showBackground = true)
@Composable
fun MenuButton_Preview() {
  QuickMathsTheme {
    CustomButton(
      modifier = Modifier.padding(12.dp),
      text = "Let's Go!",
      onClick = {},
    )
  }
}

@Preview(showBackground = true)
@Composable
fun MenuButton_Preview2() {
  QuickMathsTheme {
    // Shows the disabled case, where the label uses the onSurface colour instead of textColor.
    CustomButton(
      modifier = Modifier.padding(12.dp),
      text = "Disabled",
      onClick = {},
      enabled = false
    )
  }
}
