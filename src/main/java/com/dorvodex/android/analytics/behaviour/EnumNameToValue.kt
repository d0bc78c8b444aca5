/*
 * Supplies a value by converting the implementer's name to snake case.
 */
package com.dorvodex.android.analytics.behaviour

import app.util.CaseConverter

interface EnumNameToValue : HasValue {
    val name: String
    override val value: String
        get() = CaseConverter.toSnakeCase(name)
}
