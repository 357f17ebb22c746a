/*
 * Deprecated final subclass of BaseRequest that adds nothing to it.
 */
package compat;

import base.BaseRequest;

@Deprecated
public final class LegacyRequestAlias extends BaseRequest {}
