/*
 * An operation-click handler that accepts any operation, including null, and does nothing.
 */
package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.Operation

object IgnoreOperation : (Operation?) -> Unit {
    override fun invoke(operation: Operation?) {
    }
}
