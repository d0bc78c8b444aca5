/*
 * Contract for registering and looking up presenters by string name.
 */
package com.dorvodex.android.ng.lifecycle

interface IPresenterBuilder {

    operator fun get(name: String): Any

    operator fun set(name: String, presenter: Any)

}
