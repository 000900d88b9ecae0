// Stands in for the obfuscated roboguice-sherlock support Fragment base (RoboGuice injection in onCreate/onViewCreated).
package com.b.a.a.a.a.b;

import roboguice.fragment.RoboFragment;

public class a extends RoboFragment {
}
