/*
 * Declares an empty marker interface for network callbacks, with no members.
 */
package com.tools.app.net

interface NetCallback
