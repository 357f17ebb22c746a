/*
 * Deprecated final subclass of LegacyBase that adds nothing to it.
 */
package compat;

import legacy.LegacyBase;

@Deprecated
public final class LegacyResponseAlias extends LegacyBase {}
