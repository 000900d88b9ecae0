// Stands in for support-v4's FragmentPagerAdapter under its obfuscated name: a(int) = getItem, b() = getCount.
package android.support.v4.app;

public abstract class x extends FragmentPagerAdapter {

    public x(FragmentManager fm) {
        super(fm);
    }

    /** getItem */
    public abstract Fragment a(int position);

    /** getCount */
    public abstract int b();

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }
}
