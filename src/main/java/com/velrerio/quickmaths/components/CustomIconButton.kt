/*
 * Draws a square, clickable icon tile. The drawable supplies both the picture and, through its
 * resource name, the accessibility label.
 */
package com.velrerio.quickmaths.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A square button showing a drawable in its own colours. */
@Composable
fun CustomIconButton(click: () -> Unit, @DrawableRes icon: Int, modifier: Modifier = Modifier) {
    // aspectRatio(1f) makes the height follow the width, so the caller only has to size one side,
    // for example with weight in a Row.
    Surface(
        onClick = click,
        modifier = modifier.aspectRatio(1f),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.primary
    ) {
        Box(contentAlignment = Alignment.Center) {
            // getResourceEntryName throws for an id that is not a resource, so icon must be a real
            // drawable id.
            Icon(
                painter = painterResource(id = icon),
                // The drawable's name, e.g. "backspace", describes the button.
                contentDescription = LocalContext.current.resources.getResourceEntryName(icon),
                modifier = Modifier.padding(8.dp),
                tint = Color.Unspecified
            )
        }
    }
}
