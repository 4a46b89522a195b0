/*
 * Backs a ViewPager with fragments kept in insertion order, so page i is the i-th added fragment
 * and the page count is the list size; page titles are always null.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    private val fragments = ArrayList<Fragment>()
    private val urls = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    open fun addFragment(fragment: Fragment) {
        this.fragments.add(fragment)
    }

    /**
     * The urls list stays index-aligned with fragments only if every fragment is added through
     * this method.
     */
    open fun addFragmentWithUrl(fragment: Fragment, url: String) {
        urls.add(url)
        fragments.add(fragment)
    }

    open fun getUrls(): List<String> = this.urls

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }
}
