/*
 * Lists ten product categories, each with a string key and a drawable resource id for its icon.
 */
package app.obronix

import androidx.annotation.DrawableRes
import com.dorvodex.android.sgjobsdb.R

/**
 * Each key is the constant's name with a lowercase first letter, for example GigJobs has the key
 * gigJobs.
 */
internal enum class ProductCategory(val key: String, @DrawableRes val iconRes: Int) {
    GigJobs("gigJobs", R.drawable.ic_gig_jobs),
    HomeServices("homeServices", R.drawable.ic_home_services),
    Recruiters("recruiters", R.drawable.ic_find_recruiters),
    EvleRen("evleRen", R.drawable.ic_local_jobs),
    Salaries("salaries", R.drawable.ic_salaries),
    CareerAdvice("careerAdvice", R.drawable.ic_career_advice),
    CompanyReviews("companyReviews", R.drawable.ic_company_reviews),
    BusinessMarketplace("businessMarketplace", R.drawable.ic_business_marketplace),
    Volunteer("volunteer", R.drawable.ic_volunteer),
    GraduateJobs("graduateJobs", R.drawable.ic_grad_jobs);
}
