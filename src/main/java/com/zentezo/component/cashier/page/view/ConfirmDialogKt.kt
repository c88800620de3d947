package com.zentezo.component.cashier.page.view
