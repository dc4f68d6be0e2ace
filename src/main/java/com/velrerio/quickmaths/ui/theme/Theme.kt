/*
 * Defines fixed light and dark Material 3 colour schemes and wraps content in MaterialTheme with
 * the one chosen. The choice follows the system unless a caller passes darkTheme. The two helpers
 * read onSecondary from whatever scheme they are given, so text on secondary surfaces follows the
 * theme.
 */
package com.velrerio.quickmaths.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Surface equals background in both schemes, so surfaces blend into the screen behind them.
 */
private val LightColors = lightColorScheme(
    primary = Color(0xFFE65100),
    onPrimary = Color.White,
    secondary = Color(0xFF1565C0),
    onSecondary = Color.White,
    tertiary = Color(0xFFFFCC80),
    onTertiary = Color(0xFF3E2723),
    background = Color(0xFFFFF8F0),
    onBackground = Color(0xFF1A1A1A),
    surface = Color(0xFFFFF8F0),
    onSurface = Color(0xFF1A1A1A),
)

/**
 * SettingsTest looks for this background value in a screenshot pixel to confirm that dark mode
 * took hold.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFFFF9800),
    onPrimary = Color.Black,
    secondary = Color(0xFF1E3A5F),
    onSecondary = Color.White,
    tertiary = Color(0xFF5D4037),
    onTertiary = Color.White,
    background = Color(0xFF121212),
    onBackground = Color(0xFFEEEEEE),
    surface = Color(0xFF121212),
    onSurface = Color(0xFFEEEEEE),
)

/** Text colour on the secondary surfaces, in either theme. */
fun getLightText(colorScheme: ColorScheme) = colorScheme.onSecondary

/** A pale track or tick colour on the secondary surfaces, in either theme. */
fun getLightSurface(colorScheme: ColorScheme) = colorScheme.onSecondary.copy(alpha = 0.5f)

@Composable
fun QuickMathsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
