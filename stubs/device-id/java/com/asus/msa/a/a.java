// Stand-in (plain) for the ASUS identifier service's callback interface (obfuscated name kept as the app names it).
package com.asus.msa.a;

public interface a {
}
