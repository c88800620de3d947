package com.zalnera.social.biz.chat.privatechat.factory
