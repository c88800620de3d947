package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments
