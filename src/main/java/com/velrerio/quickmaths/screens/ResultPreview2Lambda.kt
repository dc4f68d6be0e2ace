package com.velrerio.quickmaths.screens

// No-op navigation callback used by the second result preview
object ResultPreview2Lambda :
	(String) -> Unit {
	
	override
	/**
	 * Ignores the route string, so this preview never navigates.
	 */
	fun invoke(
		it : String
	) {
	}
}
