package com.velrerio.quickmaths.screens

// No-op navigation callback used by the result preview
object ResultPreviewLambda :
	(String) -> Unit {
	
	override
	/**
	 * Ignores the route string, so previews never navigate anywhere.
	 */
	fun invoke(
		it : String
	) {
	}
}
