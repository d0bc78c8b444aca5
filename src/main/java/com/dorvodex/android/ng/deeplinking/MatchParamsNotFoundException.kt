/*
 * Unchecked exception whose message includes the parameter name it is given.
 */
package com.dorvodex.android.ng.deeplinking

class MatchParamsNotFoundException(
    private val paramName: String
) : RuntimeException("Match param $paramName cannot be found in current context hierarchy")
