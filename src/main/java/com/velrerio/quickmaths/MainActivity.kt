/*
 * Builds the one AppViewModel for the app and hosts the four screens in a single navigation graph,
 * and every screen shares that view model. The stored dark-mode setting is collected as Compose
 * state, so a change made in Settings recolours every screen at once through QuickMathsTheme.
 * Screens never hold the nav controller. They get only navigateTo, which takes a route string from
 * NavigationItem.
 */
package com.velrerio.quickmaths

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.velrerio.quickmaths.data.DataStoreManager
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.nav.NavigationItem
import com.velrerio.quickmaths.screens.Gameplay
import com.velrerio.quickmaths.screens.Menu
import com.velrerio.quickmaths.screens.Settings
import com.velrerio.quickmaths.screens.Tutorial
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme
import com.velrerio.quickmaths.util.SoundManager

class MainActivity : ComponentActivity() {
    /**
     * A factory is needed because AppViewModel takes constructor arguments. viewModels keeps one
     * instance across configuration changes, so a round survives rotation. Both helpers get the
     * application context rather than the activity, so neither keeps a destroyed activity alive.
     */
    private val viewModel: AppViewModel by viewModels {
        viewModelFactory {
            initializer { AppViewModel(DataStoreManager(applicationContext), SoundManager(applicationContext)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The theme starts light until the stored value arrives, so with dark mode stored the
            // first frame can still be light.
            val darkMode by viewModel.settings.getDarkModeFlow().collectAsState(initial = false)
            val navController = rememberNavController()
            // Each screen replaces the last, so back on the menu leaves the app and every visit
            // to a screen starts it afresh.
            val navigateTo: (String) -> Unit = {
                navController.navigate(it) { popUpTo(navController.graph.id) { inclusive = true } }
            }
            QuickMathsTheme(darkTheme = darkMode) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // Each route here must match a NavigationItem route passed to navigateTo,
                    // because navigating to a route the graph does not know throws.
                    NavHost(navController, startDestination = NavigationItem.Menu.route) {
                        composable(NavigationItem.Menu.route) { Menu(navigateTo, viewModel) }
                        composable(NavigationItem.Gameplay.route) { Gameplay(navigateTo, viewModel) }
                        composable(NavigationItem.Tutorial.route) { Tutorial(navigateTo, viewModel) }
                        composable(NavigationItem.Settings.route) { Settings(navigateTo, viewModel) }
                    }
                }
            }
        }
    }
}
