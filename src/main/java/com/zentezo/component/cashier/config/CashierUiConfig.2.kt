package com.zentezo.component.cashier.config
