package com.zentezo.ktv.config
