/*
 * Defines a preview callback that ignores the string it receives.
 */
package com.velrerio.quickmaths.screens

val previewLambda: (String) -> Unit = {  }
