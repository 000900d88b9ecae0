// Stands in for the obfuscated roboguice-sherlock support ListFragment base (RoboGuice injection in onCreate/onViewCreated).
package com.b.a.a.a.a.b;

import roboguice.fragment.RoboListFragment;

public class b extends RoboListFragment {
}
