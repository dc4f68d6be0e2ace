/*
 * The app's screens and the route strings that MainActivity registers them under and navigateTo
 * expects.
 */
package com.velrerio.quickmaths.nav

sealed class NavigationItem(val route: String) {
    data object Menu : NavigationItem("menu")
    data object Gameplay : NavigationItem("gameplay")
    data object Tutorial : NavigationItem("tutorial")
    data object Settings : NavigationItem("settings")
}
