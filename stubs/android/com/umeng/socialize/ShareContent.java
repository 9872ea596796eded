/*
 * Stand-in for Umeng's share and sign-in SDK (com.umeng.socialize), which no registry serves.
 * A share and sign-in service is not rebuilt here: this file only lets the app's calls run.
 */
package com.umeng.socialize;

/**
 * What a page offers to share; the app builds its UMWeb from it.
 */
public class ShareContent {
}
