/*
 * The four operations, each with the symbol used to display steps and inputs.
 */
package com.velrerio.quickmaths.model

enum class Operation(val label: String) {
    Add("+"),
    Subtract("−"),
    Multiply("×"),
    Divide("÷"),
}
