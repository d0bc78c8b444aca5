/*
 * Supplies the product list, and implementations decide where it comes from.
 */
package app.obronix

internal interface ProductProvider {
    fun getProducts(): List<Product>
}
