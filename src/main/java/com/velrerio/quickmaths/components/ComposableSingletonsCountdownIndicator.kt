package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.R

// Default implementations of @Composable lambdas.
object ComposableSingletonsCountdownIndicator   {

    /**
     * Skip drawable, padded 16dp on every side.
     */
    val skipIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.skip),
            contentDescription = "Icon",
            modifier = Modifier.padding(16.dp)
        )
    }
    val indicator: @Composable () -> Unit = @Composable {
        CountdownIndicator(max = 30, countdown = 30, skip = {})
    }
    /**
     * Uses indicator as the Surface content, so this shows the same indicator on the secondary
     * colour.
     */
    val indicatorOnSecondary: @Composable () -> Unit = @Composable {
        Surface(
            color = MaterialTheme.colorScheme.secondary,
            content = indicator
        )
    }
    /**
     * Same arguments as indicator, plus skipEnabled = true passed explicitly.
     */
    val skippableIndicator: @Composable () -> Unit = @Composable {
        CountdownIndicator(
            max = 30,
            countdown = 30,
            skip = {},
            skipEnabled = true
        )
    }
}
