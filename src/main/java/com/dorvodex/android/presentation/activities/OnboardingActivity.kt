/*
 * Walks a new user through onboarding pages built from three parallel resource arrays. Entry i of
 * the title, message and image arrays together make up page i. onCreate loads the arrays, attaches
 * the pager adapter and wires the dots indicator and three buttons. The activity listens for page
 * changes to keep the dots and the next-button label in step. Sign-up and sign-in open
 * AuthenticateActivity, and a result of 200 or 201 from there is handed back to this screen's
 * caller. The page count comes from the titles array, so the messages and images arrays need at
 * least as many entries.
 */
package com.dorvodex.android.presentation.activities

import android.content.res.TypedArray
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorvodex.android.R
import com.dorvodex.android.presentation.onboarding.PagerDotsView

class OnboardingActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    /**
     * The [androidx.viewpager.widget.PagerAdapter] that will provide
     * fragments for each of the sections. We use a
     * [FragmentPagerAdapter] derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * [androidx.fragment.app.FragmentStatePagerAdapter].
     */
    private lateinit var pagerAdapter: SectionsPagerAdapter

    /**
     * All three arrays are lateinit and read by SectionsPagerAdapter, so they must be assigned
     * before the pager builds its first page.
     */
    lateinit var mTitles: Array<String>
    lateinit var mMessages: Array<String>
    lateinit var mImages: TypedArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arrays are loaded before the layout and adapter exist, so getItem and the dots setup
        // find them ready.
        mTitles = resources.getStringArray(R.array.onboarding_titles)
        mMessages = resources.getStringArray(R.array.onboarding_messages)
        mImages = resources.obtainTypedArray(R.array.onboarding_images)

        setContentView(R.layout.activity_onboarding)

        // Set up the ViewPager with the sections adapter.
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        // The activity registers itself as a listener so onPageSelected can move the dots and
        // relabel the next button.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        val viewPager: ViewPager = findViewById(R.id.viewPager)
        viewPager.adapter = pagerAdapter

        // The dot count matches the page count, and page 0 is selected up front.
        findViewById<PagerDotsView>(R.id.view_pager_dots).length = mTitles.size
        findViewById<PagerDotsView>(R.id.view_pager_dots).selection = 0


        findViewById<Button>(R.id.createAccount_button).setOnClickListener {
            AuthenticateActivity.startActivity(this, AuthenticateActivity.Companion.Mode.SignUp)
        }
        findViewById<Button>(R.id.login_button).setOnClickListener {
            AuthenticateActivity.startActivity(this, AuthenticateActivity.Companion.Mode.SignIn)
        }
        findViewById<Button>(R.id.next_button).setOnClickListener {
            val currentItem = findViewById<ViewPager>(R.id.viewPager).currentItem
            // With three titles, pressing next on item 2 finishes the screen without setting a
            // result. Pressing it on item 1 scrolls with animation to item 2.
            if (currentItem == mTitles.size - 1) {
                finish()
            } else {
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(currentItem + 1, true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 200 or 201 is forwarded with its data before closing. Any other result leaves
        // onboarding open.
        if(resultCode == 201 || resultCode == 200) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onDestroy() {
        // The typed array is released here, so nothing may read mImages after this point.
        mImages.recycle()
        super.onDestroy()
    }

    override fun onPageScrollStateChanged(state: Int) {
        //not used
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //not used
    }

    override fun onPageSelected(position: Int) {
        findViewById<PagerDotsView>(R.id.view_pager_dots).selection = position
        // Positions 0 and 1 show action_next; position 2 and later show action_skip.
        findViewById<Button>(R.id.next_button).text = getString(if(position < 2) R.string.action_next else R.string.action_skip)
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    class PlaceholderFragment : Fragment() {

        /**
         * Fills the inflated page from its arguments bundle. The `!!` needs that bundle to be
         * present, which newInstance guarantees.
         */
        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            val rootView = inflater.inflate(R.layout.fragment_onboarding, container, false)
            rootView.findViewById<TextView>(R.id.title).text = arguments?.getString(argTitle)
            rootView.findViewById<TextView>(R.id.message).text = arguments?.getString(argMessage)
            rootView.findViewById<ImageView>(R.id.image).setImageDrawable(resources.getDrawable(arguments?.getInt(argDrawableResId)!!, null))
            return rootView
        }

        companion object {

            /**
             * The fragment argument keys for the page's title, message and image.
             */
            private const val argTitle = "arg_title"
            private const val argMessage = "arg_message"
            private const val argDrawableResId = "arg_drawable_res_id"

            /**
             * The content is stored in the arguments bundle rather than in fields, so the fragment
             * can be rebuilt with the same page after being recreated.
             */
            fun newInstance(title: String, message: String, drawableResId: Int): PlaceholderFragment {
                return PlaceholderFragment().apply {
                    arguments = Bundle().apply {
                        putString(argTitle, title)
                        putString(argMessage, message)
                        putInt(argDrawableResId, drawableResId)
                    }
                }
            }
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * getResourceId returns -1 when the entry at this position is not a resource reference.
         */
        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment for that page.
            return PlaceholderFragment.newInstance(mTitles[position], mMessages[position], mImages.getResourceId(position, -1))
        }

        /**
         * The titles array alone decides how many pages exist.
         */
        override fun getCount(): Int {
            return mTitles.size
        }
    }
}
