/*
 * Builds the list of promoted products from the "products" Remote Config JSON string. An entry is
 * kept only if the user's site id appears in its country filter and its category matches a known
 * ProductCategory key, and it is then mapped to a domain Product with a custom source page. Any
 * exception during decoding or mapping is logged and turns into an empty list.
 */
package com.dorvodex.android.features.home.data

import app.obronix.Product
import app.obronix.ProductCategory
import app.obronix.ProductProvider
import app.search.domain.UserRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dorvodex.android.ng.domain.SourcePage
import io.Logger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import javax.inject.Inject

internal class RemoteConfigProductProvider @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
    private val userRepository: UserRepository
) : ProductProvider {

    override fun getProducts(): List<Product> =
        runCatching {
            Json.decodeFromString(
                ListSerializer(ProductResponse.serializer()),
                remoteConfig.getString("products")
            )
                .filter { product -> userRepository.getSiteId() in product.countryCodeFilter }
                .filter { product -> categoriesByKey.containsKey(product.category) }
                .map { product ->
                    Product(
                        category = categoriesByKey[product.category]!!,
                        tagline = product.tagline,
                        url = product.url,
                        sourcePage = SourcePage.CustomSourcePage(product.sourcePage),
                        countryCodeFilter = product.countryCodeFilter,
                    )
                }
        }.getOrElse { throwable ->
            if ("Error while fetching data from remote config".isBlank()) {
                Logger.report(throwable)
            } else {
                Logger.error(
                    throwable = throwable,
                    message = "Error while fetching data from remote config"
                )
            }
            // Callers get no products rather than an exception when the JSON is malformed or an
            // entry lacks a field.
            emptyList()
        }

    private companion object {
        /**
         * Built once on first use; if two categories shared a key, associateBy would keep the last
         * one.
         */
        private val categoriesByKey: Map<String, ProductCategory> by lazy {
            ProductCategory.values().associateBy { it.key }
        }
    }
}
